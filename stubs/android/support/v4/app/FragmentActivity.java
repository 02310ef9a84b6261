// Stand-in for the old support library's FragmentActivity, which Maven Central does not serve. Glide 3
// declares a Glide.with(FragmentActivity) overload of this type, so javac needs it to resolve any
// Glide.with call; the app itself uses androidx activities, so nothing extends it.
package android.support.v4.app;

public class FragmentActivity {
}
