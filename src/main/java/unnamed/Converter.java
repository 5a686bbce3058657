package unnamed;

import okhttp3.Response;

/** Turns an HTTP response into the value a request wants (a file, a string ...). */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
