// Stand-in for PRDownloader (not served here): a download error.
package d.a;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
