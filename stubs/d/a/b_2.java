// Stand-in for PRDownloader (not served here): the cancel listener.
package d.a;

public interface b_2 {
}
