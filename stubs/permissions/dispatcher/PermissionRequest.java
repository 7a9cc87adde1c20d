// Stand-in for PermissionsDispatcher (com.github.permissions-dispatcher:permissionsdispatcher, AAR-only):
// PermissionRequest, the part the app calls.
package permissions.dispatcher;

/** A pending permission request the user is asked about: go on with it, or drop it. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
