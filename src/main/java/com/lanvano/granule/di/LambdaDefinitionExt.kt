/*
 * Registers plain Kotlin lambdas that take zero to eight parameters as dependency definitions, and
 * looks them up again. Each declare function builds a key from the reified parameter classes, the
 * return class and an optional caller qualifier. It then adds a DefinitionInfo whose factory
 * returns the given lambda. Module variants add it to the module's definitions; ChildScopeDsl
 * variants first wrap the key in a ScopedQualifier with the DSL's scopeType and add it to defines.
 * The get functions rebuild the key from their own type arguments and pass it to Scope.get, either
 * through a Component's scope or on a Scope directly. Erasure leaves every lambda of one arity
 * with the same FunctionN class, so only this key tells lambdas of equal arity apart.
 */
package com.lanvano.granule.di

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.functions.Function8

// ==================== lambda 定义 ====================

inline fun <reified R : Any> Module.declareModuleFunction0(
    qualifier: Qualifier = UnQualified,
    noinline lambda: () -> R
) {
    // With no parameters, the parameter part of the key is UnQualified instead of a TypeQualifier
    // chain. The caller's qualifier is joined on with +, so getLambda0 must pass the same
    // qualifier to reach this entry.
    val lambdaQualifier = LambdaQualifier(UnQualified, R::class.java) + qualifier
    // The definition is registered under the erased Function0 class. A () -> String and a () ->
    // Int therefore share that type and differ only in lambdaQualifier, which carries String or
    // Int as the return class.
    definitions.add(
        DefinitionInfo(
            Function0::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * The lambda is marked noinline because the factory closure below keeps a reference to it after
 * this call returns, which an inlined parameter cannot allow.
 */
inline fun <reified P1 : Any, reified R : Any> Module.declareModuleFunction1(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1) -> R
) {
    // For (P1) -> R the parameter part is a single TypeQualifier of P1's class. P1::class.java
    // drops type arguments, so (List<String>) -> R and (List<Int>) -> R build their keys from the
    // same classes.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java),
        R::class.java
    ) + qualifier
    // The factory { lambda } captures the caller's lambda and returns that same object every time
    // it runs; it never builds a new function.
    definitions.add(
        DefinitionInfo(
            Function1::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * Example: declareModuleFunction2<String, Int, Boolean> { s, n -> s.length == n } builds a key
 * from String and Int as parameters and Boolean as the return class, and registers it under
 * Function2.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified R : Any> Module.declareModuleFunction2(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2) -> R
) {
    // The parameter classes are joined with + from P1 to P2. getLambda2 and getLambda2FromScope
    // build this same chain for the lookup.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java),
        R::class.java
    ) + qualifier
    // Function2 is the erased type shared by every two-argument lambda, so the key built above is
    // what separates them.
    definitions.add(
        DefinitionInfo(
            Function2::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This three-argument variant differs from declareModuleFunction2 only in the FunctionN class and
 * the length of the TypeQualifier chain.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified R : Any> Module.declareModuleFunction3(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3) -> R
) {
    // The P1, P2, P3 chain must list the same classes as the Function3 type later requested
    // through getLambda3.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function3::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This four-argument variant adds P4 to the chain and registers under Function4.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified R : Any> Module.declareModuleFunction4(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4) -> R
) {
    // The chain wraps onto a second line, but it is still one + expression, ending with P4.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function4::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This five-argument variant registers under Function5, with the chain ending at P5.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified R : Any> Module.declareModuleFunction5(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function5::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This six-argument variant registers under Function6, with the chain ending at P6.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified R : Any> Module.declareModuleFunction6(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function6::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This seven-argument variant registers under Function7, with the chain ending at P7.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified R : Any> Module.declareModuleFunction7(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6, P7) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
            TypeQualifier(P7::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function7::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * Eight parameters is the largest arity in this file. No declare or get function here handles a
 * lambda that takes more.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified P8 : Any, reified R : Any> Module.declareModuleFunction8(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6, P7, P8) -> R
) {
    // All eight parameter classes are joined in order. The key then carries R as the return class
    // and the caller's qualifier.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
            TypeQualifier(P7::class.java) + TypeQualifier(P8::class.java),
        R::class.java
    ) + qualifier
    definitions.add(
        DefinitionInfo(
            Function8::class.java,
            lambdaQualifier,
            { lambda }
        )
    )
}

/**
 * This is the child-scope counterpart of declareModuleFunction0. The key is built the same way,
 * but the definition goes into the DSL's defines instead of a module's definitions.
 */
inline fun <reified R : Any> ChildScopeDsl<*>.declareChildFunction0(
    qualifier: Qualifier = UnQualified,
    noinline lambda: () -> R
) {
    // The key matches the one declareModuleFunction0 would build for the same R and qualifier,
    // before it is wrapped below.
    val lambdaQualifier = LambdaQualifier(UnQualified, R::class.java) + qualifier
    // ScopedQualifier pairs the lambda key with this DSL's scopeType. The stored qualifier
    // therefore carries the child scope type alongside the types and qualifier.
    defines.add(
        DefinitionInfo(
            Function0::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This one-argument child variant follows the module version but wraps the key in ScopedQualifier
 * with scopeType.
 */
inline fun <reified P1 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction1(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1) -> R
) {
    // The key is a single TypeQualifier for P1 plus R, the same as declareModuleFunction1 builds.
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java),
        R::class.java
    ) + qualifier
    // As in every declare function here, the factory returns the captured lambda itself.
    defines.add(
        DefinitionInfo(
            Function1::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This two-argument child variant registers under Function2, paired with scopeType.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction2(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java),
        R::class.java
    ) + qualifier
    // Only the scopeType wrapping distinguishes this entry from the one declareModuleFunction2
    // builds.
    defines.add(
        DefinitionInfo(
            Function2::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This three-argument child variant registers under Function3, with the P1 to P3 chain wrapped
 * with scopeType.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction3(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java),
        R::class.java
    ) + qualifier
    defines.add(
        DefinitionInfo(
            Function3::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This four-argument child variant registers under Function4, with the chain ending at P4.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction4(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java),
        R::class.java
    ) + qualifier
    defines.add(
        DefinitionInfo(
            Function4::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This five-argument child variant registers under Function5, with the chain ending at P5.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction5(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java),
        R::class.java
    ) + qualifier
    defines.add(
        DefinitionInfo(
            Function5::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This six-argument child variant registers under Function6, with the chain ending at P6.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction6(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java),
        R::class.java
    ) + qualifier
    defines.add(
        DefinitionInfo(
            Function6::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This seven-argument child variant registers under Function7, with the chain ending at P7.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction7(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6, P7) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
            TypeQualifier(P7::class.java),
        R::class.java
    ) + qualifier
    defines.add(
        DefinitionInfo(
            Function7::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

/**
 * This eight-argument child variant registers under Function8 and is the largest child arity
 * offered.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified P8 : Any, reified R : Any> ChildScopeDsl<*>.declareChildFunction8(
    qualifier: Qualifier = UnQualified,
    noinline lambda: (P1, P2, P3, P4, P5, P6, P7, P8) -> R
) {
    val lambdaQualifier = LambdaQualifier(
        TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
            TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
            TypeQualifier(P7::class.java) + TypeQualifier(P8::class.java),
        R::class.java
    ) + qualifier
    // The eight-parameter key goes into defines under this DSL's scopeType, like every other child
    // variant.
    defines.add(
        DefinitionInfo(
            Function8::class.java,
            ScopedQualifier(scopeType, lambdaQualifier),
            { lambda }
        )
    )
}

// ==================== lambda 获取 ====================

inline fun <reified R : Any, reified F : Function0<R>> Component.getLambda0(
    qualifier: Qualifier = UnQualified
): F {
    // This rebuilds the key from R and the qualifier exactly as declareModuleFunction0 does and
    // resolves it through the component's scope. F names the function type to return, for example
    // getLambda0<String, () -> String>().
    return scope.get<F>(LambdaQualifier(UnQualified, R::class.java) + qualifier)
}

inline fun <reified R : Any, reified F : Function0<R>> Scope.getLambda0FromScope(
    qualifier: Qualifier = UnQualified
): F {
    // This is the same lookup as getLambda0, but called on a Scope directly, for code that holds a
    // scope instead of a Component.
    return get<F>(LambdaQualifier(UnQualified, R::class.java) + qualifier)
}

/**
 * F is bounded by Function1<P1, R>, so the requested function type has to agree with the P1 and R
 * used to build the key.
 */
inline fun <reified P1 : Any, reified R : Any, reified F : Function1<P1, R>> Component.getLambda1(
    qualifier: Qualifier = UnQualified
): F {
    // The key is TypeQualifier(P1) with R plus the qualifier, mirroring declareModuleFunction1. A
    // different P1, R or qualifier yields a different key from the one declared.
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda1. It builds an identical key and calls get on this
 * scope.
 */
inline fun <reified P1 : Any, reified R : Any, reified F : Function1<P1, R>> Scope.getLambda1FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * Example: getLambda2<String, Int, Boolean, (String, Int) -> Boolean>() rebuilds the String, Int
 * and Boolean key from the declareModuleFunction2 example.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified R : Any, reified F : Function2<P1, P2, R>> Component.getLambda2(
    qualifier: Qualifier = UnQualified
): F {
    // The parameter classes must appear in the declared order, P1 then P2, because the chain is
    // built in that order on both sides.
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda2, with the same key chain.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified R : Any, reified F : Function2<P1, P2, R>> Scope.getLambda2FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This three-argument lookup's bound ties F to Function3<P1, P2, P3, R>.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified R : Any, reified F : Function3<P1, P2, P3, R>> Component.getLambda3(
    qualifier: Qualifier = UnQualified
): F {
    // The key chain lists P1, P2 and P3, as in declareModuleFunction3.
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda3.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified R : Any, reified F : Function3<P1, P2, P3, R>> Scope.getLambda3FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This four-argument lookup's bound ties F to Function4 over the same types as the key.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified R : Any, reified F : Function4<P1, P2, P3, P4, R>> Component.getLambda4(
    qualifier: Qualifier = UnQualified
): F {
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda4, with the key chain ending at P4.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified R : Any, reified F : Function4<P1, P2, P3, P4, R>> Scope.getLambda4FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This five-argument lookup builds the key from P1 through P5 and R.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified R : Any, reified F : Function5<P1, P2, P3, P4, P5, R>> Component.getLambda5(
    qualifier: Qualifier = UnQualified
): F {
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda5.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified R : Any, reified F : Function5<P1, P2, P3, P4, P5, R>> Scope.getLambda5FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This six-argument lookup builds the key from P1 through P6 and R.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified R : Any, reified F : Function6<P1, P2, P3, P4, P5, P6, R>> Component.getLambda6(
    qualifier: Qualifier = UnQualified
): F {
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda6.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified R : Any, reified F : Function6<P1, P2, P3, P4, P5, P6, R>> Scope.getLambda6FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This seven-argument lookup builds the key from P1 through P7 and R.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified R : Any, reified F : Function7<P1, P2, P3, P4, P5, P6, P7, R>> Component.getLambda7(
    qualifier: Qualifier = UnQualified
): F {
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
                TypeQualifier(P7::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda7.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified R : Any, reified F : Function7<P1, P2, P3, P4, P5, P6, P7, R>> Scope.getLambda7FromScope(
    qualifier: Qualifier = UnQualified
): F {
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
                TypeQualifier(P7::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This eight-argument lookup builds the key from P1 through P8, matching declareModuleFunction8
 * and declareChildFunction8.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified P8 : Any, reified R : Any, reified F : Function8<P1, P2, P3, P4, P5, P6, P7, P8, R>> Component.getLambda8(
    qualifier: Qualifier = UnQualified
): F {
    // The component's scope resolves the full eight-class key plus R and the qualifier.
    return scope.get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
                TypeQualifier(P7::class.java) + TypeQualifier(P8::class.java),
            R::class.java
        ) + qualifier
    )
}

/**
 * This is the Scope receiver form of getLambda8 and the largest lookup in this file.
 */
inline fun <reified P1 : Any, reified P2 : Any, reified P3 : Any, reified P4 : Any, reified P5 : Any, reified P6 : Any, reified P7 : Any, reified P8 : Any, reified R : Any, reified F : Function8<P1, P2, P3, P4, P5, P6, P7, P8, R>> Scope.getLambda8FromScope(
    qualifier: Qualifier = UnQualified
): F {
    // The lookup goes straight to this scope's get with the same eight-parameter key.
    return get<F>(
        LambdaQualifier(
            TypeQualifier(P1::class.java) + TypeQualifier(P2::class.java) + TypeQualifier(P3::class.java) +
                TypeQualifier(P4::class.java) + TypeQualifier(P5::class.java) + TypeQualifier(P6::class.java) +
                TypeQualifier(P7::class.java) + TypeQualifier(P8::class.java),
            R::class.java
        ) + qualifier
    )
}
