// Stand-in for the Nammu runtime-permission library (not served by any registry here):
// what the caller is told once Android has answered a permission request.
package pl.tajchert.nammu;

public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
