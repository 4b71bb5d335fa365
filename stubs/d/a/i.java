// Stand-in for PRDownloader (not served here): the download progress.
package d.a;

public class i {
    public long f;
    public long g;

    public i(long f, long g) {
        this.f = f;
        this.g = g;
    }
}
