package minovan.create.emoji.maker.mixer.Permission

// Callback of Permissions.check: onGranted runs once every permission asked for is granted.
abstract class PermissionHandler {
    abstract fun onGranted()
}
