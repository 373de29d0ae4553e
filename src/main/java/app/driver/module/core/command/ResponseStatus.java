package app.driver.module.core.command;

/**
 * Status of an OBU reply: two bytes, the second one "00" on success.
 */
public class ResponseStatus {
    public String statusCode;
}
