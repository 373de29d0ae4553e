/*
 * Supplies the base URLs for each backend service, chosen by the environment field. Every HTTP
 * base method checks the URL system property first, so when it is set all services resolve to that
 * one address whatever the environment. The methods are evaluated on each call, so a change to the
 * environment or the property affects later lookups, except where a value was already cached, as
 * in H5Urls.
 */
package app.api;

public class ServerUrls {
    /**
     * Public and mutable; the static block below sets it to PRODUCTION, and any value set later
     * takes effect on the next lookup.
     */
    public static Environment2 environment;

    public enum Environment2 {
        DEVELOPMENT,TEST,PRODUCTION
    }

    /** A system property that points every base at one server (the stand-in server in runs and tests). */
    public static final String URL_PROPERTY = "app.server.url";

    /** A system property that points the live position feed at another WebSocket server (the stand-in's in runs and tests). */
    public static final String SOCKET_PROPERTY = "app.socket.url";

    static {
        environment=Environment2.PRODUCTION;
    }

    /**
     * DEVELOPMENT and TEST give the same address here, and a null environment falls through to an
     * empty string.
     */
    public static String defaultUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.200:22001/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.200:22001/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://www.truck-service.example/";
        } else {
            return "";
        }
    }

    /**
     * Ignores the environment: without the property it always returns the production address.
     */
    public static String carUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        return "https://www.truck-service.example/";
    }

    public static String h5Url() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.200:20001/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.200:20001/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://www.truck-service.example/";
        } else {
            return "";
        }
    }

    /**
     * Unlike defaultUrl, DEVELOPMENT and TEST point at different servers here, as they also do for
     * crm, freight and oldCar.
     */
    public static String etcUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.200:8101/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.119:8080/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://www.truck-service.example/";
        } else {
            return "";
        }
    }

    public static String crmUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.200:8080/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.200:22002/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://www.truck-service.example/";
        } else {
            return "";
        }
    }

    /**
     * The production freight base is on a different host from the other services, so freight
     * requests change host after BaseUrlInterceptor's rewrite.
     */
    public static String freightUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.201:8003/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.202:8003/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://gateway.logistics-service.example/";
        } else {
            return "";
        }
    }

    public static String oldCarUrl() {
        if (System.getProperty(URL_PROPERTY) != null) return System.getProperty(URL_PROPERTY);
        if (environment == Environment2.DEVELOPMENT) {
            return "http://192.168.0.200:20001/";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.0.200:22007/";
        } else if (environment == Environment2.PRODUCTION) {
            return "https://www.truck-service.example/";
        } else {
            return "";
        }
    }

    /**
     * The live vehicle position feed (WebSocket); MainActivity appends the token query.
     */
    public static String socketUrl() {
        // Unlike the HTTP bases, this ignores both the environment and URL_PROPERTY, using only
        // its own property with a fixed default.
        return System.getProperty(SOCKET_PROPERTY, "wss://websocket.freight.example/webSocket");
    }
}
