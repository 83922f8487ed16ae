// Stand-in for the JS bridge library's completion handler (wendu.dsbridge.CompletionHandler): complete(result) replies to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T result);
}
