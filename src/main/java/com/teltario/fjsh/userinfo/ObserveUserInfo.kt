/*
 * Binds UserInfoEntityHandler to the view model's user info for the fragment's view lifecycle.
 */
package com.teltario.fjsh.userinfo

internal fun observeUserInfo(
    edit: FragUserInfoEdit,
    propertyMap: Map<String, Any>
) {
    // viewLifecycleOwner throws when the fragment has no view, so without a view it returns before
    // observing.
    if (!edit.isAdded || edit.isDetached || edit.view == null) return
    edit.viewModel.userInfo.observe(edit.viewLifecycleOwner,
        UserInfoEntityHandler(edit, propertyMap))
}
