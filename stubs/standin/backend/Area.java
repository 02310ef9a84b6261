// Stand-in backend for the app: one area of the API. Each area is a top-level class of this package
// named *Endpoints with a no-argument constructor; StandInServer finds it on the class path and
// lets it register its routes and seed its configuration, so a new area is a new file only.
package standin.backend;

public interface Area {
    void register(Router router, State state);
}
