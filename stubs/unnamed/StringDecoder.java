// Stand-in for the app's string decoder: the strings stay hidden by the owner's rule, so both
// calls give back the text they are handed, unchanged.
package unnamed;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
