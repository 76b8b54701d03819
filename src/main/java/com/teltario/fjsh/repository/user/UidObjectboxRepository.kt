/*
 * Base for repositories of BaseModelEntity types, adding nothing to ObjectboxStore beyond that
 * bound.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxStore
import com.teltario.fjsh.repository.entity.BaseModelEntity

abstract class UidObjectboxRepository<T : BaseModelEntity>(notifier: ObjectboxNotifier<T>) : ObjectboxStore<T>(notifier)
