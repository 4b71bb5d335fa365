// Stand-in for PRDownloader (not served here): the download listener (complete or failed).
package d.a;

public interface c_2 {
    void a();

    void b(a error);
}
