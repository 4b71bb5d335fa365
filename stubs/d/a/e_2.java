// Stand-in for PRDownloader (not served here): the progress listener.
package d.a;

public interface e_2 {
    void a(i progress);
}
