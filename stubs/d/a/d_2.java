// Stand-in for PRDownloader (not served here): the pause listener.
package d.a;

public interface d_2 {
    void onPause();
}
