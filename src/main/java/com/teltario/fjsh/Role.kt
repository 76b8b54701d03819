/*
 * Two fixed roles, each carrying its integer roleType, 1 or 2.
 */
package com.teltario.fjsh

/**
 * Role types
 */
sealed class Role(val roleType: Int) {
    object PrimaryRole : Role(1)
    object SecondaryRole : Role(2)
}
