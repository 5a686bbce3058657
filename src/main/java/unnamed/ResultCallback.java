package unnamed;

/**
 * A request's outcome: the result and its request type, or the error text and request type. The old home
 * page's models report through onSuccess/onError, the new home page's through handleResult/onEventResult.
 */
public interface ResultCallback<T> {
    default void onSuccess(T t, int requestType) {
    }

    default void onError(String message, int requestType) {
    }

    default void handleResult(T result, int eventType) {
    }

    default void onEventResult(String message, int eventType) {
    }
}
