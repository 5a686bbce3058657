package unnamed;

/** A request's outcome: the result and its request type, or the error text and request type. */
public interface ResultCallback<T> {
    void onSuccess(T t, int requestType);

    void onError(String message, int requestType);
}
