package app.scopes

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

// Adds the second collection into the first one in place when it is already a LinkedHashSet.
fun <T> union(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty addition returns existing unchanged, even when it is null.
    if (collection.isEmpty()) {
        return existing
    }
    if (existing == null) {
        // Returns the argument itself, so a later call given this result may add into it.
        return collection
    }
    if (existing is LinkedHashSet) {
        existing.addAll(collection)
        return existing
    }
    val s = LinkedHashSet(existing)
    s.addAll(collection)
    return s
}

fun filterNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val e = SmartList<MemberScope>()
    for (scope in scopes) {
        // Skips nulls and the MemberScope.Empty.INSTANCE instance, compared by identity.
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            e.add(scope)
        }
    }
    return e
}
