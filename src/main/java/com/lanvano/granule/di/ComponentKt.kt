package com.lanvano.granule.di

/**
 * T is reified, so its type reaches the scope without a Class argument.
 */
inline fun <reified T> Component.get(qualifier: Qualifier = UnQualified): T {
  return scope.get<T>(qualifier)
}

// The scope is taken now; the definition is looked up on first access.
inline fun <reified T> Component.inject(qualifier: Qualifier, mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE): Lazy<T> {
  return scope.inject<T>(qualifier, mode)
}

/**
 * Reference takes T's Java class explicitly, since it holds no reified type.
 */
inline fun <reified T> Component.reference(qualifier: Qualifier = UnQualified): Scope.Reference<T> {
  return scope.Reference(T::class.java, qualifier)
}
