// Stand-in for the old support library's Fragment, which Maven Central does not serve. ARouter's route
// compiler and Glide 3 name this type; the app itself uses androidx Fragments, so nothing extends it.
package android.support.v4.app;

public class Fragment {
}
