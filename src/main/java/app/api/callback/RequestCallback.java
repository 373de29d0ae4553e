package app.api.callback;

/**
 * The callback type the presenters take; the same steps as RequestCallback2, so presenters can hand
 * their callbacks on to RequestHelper.
 */
public interface RequestCallback extends RequestCallback2 {
}
