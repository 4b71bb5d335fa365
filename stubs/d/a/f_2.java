// Stand-in for PRDownloader (not served here): the start listener.
package d.a;

public interface f_2 {
    void a();
}
