/*
 * Describes a function type as a qualifier by pairing a parameter qualifier with a return class.
 * Its equals and hashCode cover both fields, so instances built separately match as keys. The
 * companion's helpers build the pieces: lambdaOf and typeOf wrap reified classes. The qualifierOfN
 * helpers join N type qualifiers through combine, which calls plus on the left-hand result each
 * time.
 */
package com.lanvano.granule.di

/**
 * 函数类型的限定符, 形如 (paramType)->returnType
 *
 * paramType: function paramType
 */
class LambdaQualifier<R>(
    val paramType: Qualifier,
    val returnType: Class<R>
) : Qualifier {

    /**
     * Equal only to another LambdaQualifier whose paramType equals this one's and whose returnType
     * is the same class; the type argument R is erased and plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check; when other is null its javaClass is null, so this returns false.
        if (other?.javaClass != LambdaQualifier::class.java) return false

        other as LambdaQualifier<*>
        // Relies on paramType's own equals, so a parameter qualifier built twice matches only if
        // its class defines value equality.
        if (paramType != other.paramType) return false
        if (returnType != other.returnType) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal instances hash alike; for example,
     * field hashes 7 and 3 give 31 * 7 + 3 = 220.
     */
    override fun hashCode(): Int {
        var result = paramType.hashCode()
        result = 31 * result + returnType.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses only the simple name, so two return classes with the same simple name in different
        // packages print alike while staying unequal.
        return "($paramType)->${returnType.simpleName}"
    }

    companion object {
        /**
         * Takes R's class from the reified type, so lambdaOf<String>(p) equals LambdaQualifier(p,
         * String::class.java).
         */
        inline fun <reified R : Any> lambdaOf(paramType: Qualifier): LambdaQualifier<R> {
            return LambdaQualifier(paramType = paramType, R::class.java)
        }

        inline fun <reified P> typeOf(): TypeQualifier {
            return TypeQualifier(P::class.java)
        }

        /**
         * Builds TypeQualifier(P1) combine TypeQualifier(P2). The larger helpers below keep the
         * type-argument order and nest to the left, so qualifierOf3 yields (P1 + P2) + P3.
         */
        inline fun <reified P1, reified P2> qualifierOf2(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
        }

        inline fun <reified P1, reified P2, reified P3> qualifierOf3(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
        }

        inline fun <reified P1, reified P2, reified P3, reified P4> qualifierOf4(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
                .combine(
                    TypeQualifier(P4::class.java)
                )
        }

        /**
         * The same left-nested chain, five types deep: (((P1 + P2) + P3) + P4) + P5.
         */
        inline fun <reified P1, reified P2, reified P3, reified P4, reified P5> qualifierOf5(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
                .combine(
                    TypeQualifier(P4::class.java)
                )
                .combine(TypeQualifier(P5::class.java))
        }

        inline fun <reified P1, reified P2, reified P3, reified P4, reified P5, reified P6> qualifierOf6(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
                .combine(
                    TypeQualifier(P4::class.java)
                )
                .combine(
                    TypeQualifier(P5::class.java)
                )
                .combine(
                    TypeQualifier(P6::class.java)
                )
        }

        inline fun <reified P1, reified P2, reified P3, reified P4, reified P5, reified P6, reified P7> qualifierOf7(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
                .combine(
                    TypeQualifier(P4::class.java)
                )
                .combine(
                    TypeQualifier(P5::class.java)
                )
                .combine(
                    TypeQualifier(P6::class.java)
                )
                .combine(
                    TypeQualifier(P7::class.java)
                )
        }

        /**
         * Eight types, the longest chain offered here; each extra step wraps the previous result
         * as the left side of plus.
         */
        inline fun <reified P1, reified P2, reified P3, reified P4, reified P5, reified P6, reified P7, reified P8> qualifierOf8(): Qualifier {
            return TypeQualifier(P1::class.java)
                .combine(
                    TypeQualifier(P2::class.java)
                )
                .combine(
                    TypeQualifier(P3::class.java)
                )
                .combine(
                    TypeQualifier(P4::class.java)
                )
                .combine(
                    TypeQualifier(P5::class.java)
                )
                .combine(
                    TypeQualifier(P6::class.java)
                )
                .combine(
                    TypeQualifier(P7::class.java)
                )
                .combine(
                    TypeQualifier(P8::class.java)
                )
        }
    }
}
