// Stand-in for the JS bridge library's completion handler (what the callers import as jsbridge.handler.JsCallback): complete(result) replies to the page.
package jsbridge.handler;

public interface JsCallback<T> {
    void complete(T result);
}
