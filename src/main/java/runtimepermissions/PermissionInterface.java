/*
 * Callback for a runtime permission request's outcome, keyed by request code.
 */
package runtimepermissions;

public interface PermissionInterface {

    void requestPermissionsFail(int requestCode);

    void requestPermissionsSuccess(int requestCode);

}
