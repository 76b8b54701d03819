/*
 * Declares the operations a type checker performs on opaque type markers: reading type arguments,
 * parameters, bounds and supertypes; querying nullability, flexibility, capture and error status;
 * and converting between marker kinds. Most operations are extension functions declared inside the
 * interface, so callers can use them only with a context in scope as receiver, for example through
 * with(context) { ... }. Conversions such as asSimpleType or asFlexibleType have nullable results,
 * which callers must check before using the narrower marker. Because the interface extends
 * TypeEqualityChecker, each implementation also supplies equalTypes.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/**
 * Operations on the type markers used during type checking.
 */
interface TypeSystemContext : TypeEqualityChecker {
    /**
     * Counts arguments on a plain TypeMarker; TypeArgumentListMarker has its own size and get pair
     * below.
     */
    fun TypeMarker.getArgumentsCount(): Int

    fun KotlinTypeMarker.getArguments(): List<TypeArgumentMarker>

    fun KotlinTypeMarker.getArgument(index: Int): TypeArgumentMarker

    fun SimpleTypeMarker.getArgument(index: Int): TypeArgumentMarker

    fun TypeArgumentMarker.isStarProjection(): Boolean

    /**
     * Variance results use the library's TypeVariance, and VarianceMapper converts Variance values
     * into it.
     */
    fun TypeArgumentMarker.getVariance(): TypeVariance

    fun TypeArgumentMarker.getType(): KotlinTypeMarker

    fun KotlinTypeMarker.asTypeArgument(): TypeArgumentMarker

    fun TypeParameterMarker.isBoundBy(constructor: TypeMarker): Boolean

    fun TypeMarker.getBounds(): Collection<KotlinTypeMarker>

    fun SimpleTypeMarker.getSupertypes(): Collection<KotlinTypeMarker>

    fun TypeParameterMarker.getVariance(): TypeVariance

    fun TypeArgumentListMarker.size(): Int

    fun TypeArgumentListMarker.get(index: Int): TypeArgumentMarker

    fun TypeMarker.getParameter(i: Int): TypeParameterMarker

    fun TypeMarker.getParameters(): List<TypeParameterMarker>

    fun TypeMarker.getTypeParameterClassifier(): TypeParameterMarker?

    fun TypeMarker.isEqualTypeConstructors(other: TypeMarker): Boolean

    fun SimpleTypeMarker.typeConstructor(): TypeMarker

    fun KotlinTypeMarker.typeConstructor(): TypeMarker

    /**
     * Capture is requested with an explicit CaptureStatus and may yield null, so callers must
     * handle the case with no result.
     */
    fun captureFromArguments(
        type: SimpleTypeMarker,
        status: CaptureStatus
    ): SimpleTypeMarker?

    fun TypeMarker.isNothingConstructor(): Boolean

    fun TypeMarker.isAnyConstructor(): Boolean

    fun SimpleTypeMarker.isStubType(): Boolean

    fun SimpleTypeMarker.isMarkedNullable(): Boolean

    /**
     * There are two overloads: the SimpleTypeMarker receiver keeps its narrower result type, while
     * the KotlinTypeMarker one returns the general type.
     */
    fun SimpleTypeMarker.withNullability(nullable: Boolean): SimpleTypeMarker

    fun KotlinTypeMarker.withNullability(nullable: Boolean): KotlinTypeMarker

    fun KotlinTypeMarker.isMarkedNullable(): Boolean

    fun captureStatus(type: FlexibleTypeMarker): CaptureStatus

    fun KotlinTypeMarker.isInlineClass(): Boolean

    fun SimpleTypeMarker.isIntegerLiteralType(): Boolean

    fun KotlinTypeMarker.typeDepth(): Int

    fun KotlinTypeMarker.isError(): Boolean

    fun TypeMarker.isErrorTypeEqualsToAnything(): Boolean

    fun TypeMarker.isIntegerLiteralTypeConstructor(): Boolean

    fun TypeMarker.isDenotable(): Boolean

    fun TypeMarker.isUnit(): Boolean

    fun isSingleClassifierType(type: KotlinTypeMarker): Boolean

    /**
     * Both bound accessors return a non-null SimpleTypeMarker for any KotlinTypeMarker receiver,
     * flexible or not.
     */
    fun KotlinTypeMarker.lowerBoundIfFlexible(): SimpleTypeMarker

    fun KotlinTypeMarker.upperBoundIfFlexible(): SimpleTypeMarker

    fun KotlinTypeMarker.asSimpleType(): SimpleTypeMarker?

    fun UnionTypeMarker.asIntersectionType(): IntersectionMarker?

    fun KotlinTypeMarker.asUnionType(): UnionTypeMarker?

    fun FlexibleTypeMarker.isOldCapturedType(): Boolean

    fun FlexibleTypeMarker.isProjectionNotNull(): Boolean

    fun SimpleTypeMarker.normalized(): SimpleTypeMarker

    fun TypeParameterMarker.getUpperBounds(): List<KotlinTypeMarker>

    fun SimpleTypeMarker.asArgumentList(): TypeArgumentListMarker

    /**
     * Nullable even though the receiver is already flexible, so callers must handle a missing
     * lower type.
     */
    fun FlexibleTypeMarker.lowerType(): KotlinTypeMarker?

    fun SimpleTypeMarker.asDefinitelyNotNullType(): DefinitelyNotNullMarker?

    fun SimpleTypeMarker.asFlexibleType(): FlexibleTypeMarker?

    fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker

    fun CapturedTypeMarker.getTypeParameter(): TypeParameterMarker?

    fun UnionTypeMarker.lowerBound(): SimpleTypeMarker

    fun UnionTypeMarker.upperBound(): SimpleTypeMarker

    fun KotlinTypeMarker.makeNotNullable(): KotlinTypeMarker

    fun NullableTypeMarker.getProjection(): TypeArgumentMarker

    fun DefinitelyNotNullMarker.original(): SimpleTypeMarker

    /**
     * Returns the library's TypeCheckerState.SupertypesPolicy chosen for this type.
     */
    fun SimpleTypeMarker.supertypesPolicy(): TypeCheckerState.SupertypesPolicy

    fun SimpleTypeMarker.correspondingSupertypes(constructor: TypeMarker): List<SimpleTypeMarker>

    /**
     * Converts a flexible marker to a NullableTypeMarker, whose getProjection then reads a type
     * argument from it.
     */
    fun FlexibleTypeMarker.toNullableType(): NullableTypeMarker

    fun TypeMarker.isClassTypeConstructor(): Boolean

    fun KotlinTypeMarker.isFlexible(): Boolean

    fun KotlinTypeMarker.isNullableType(): Boolean

    fun KotlinTypeMarker.isDynamic(): Boolean

    fun KotlinTypeMarker.isDefinitelyNotNullType(): Boolean

    fun KotlinTypeMarker.isCapturedType(): Boolean

    fun KotlinTypeMarker.hasFlexibleNullability(): Boolean

    fun KotlinTypeMarker.isTypeVariableType(): Boolean

    fun SimpleTypeMarker.isClassType(): Boolean

    fun SimpleTypeMarker.isPrimitiveType(): Boolean

    fun SimpleTypeMarker.isNothing(): Boolean

    fun SimpleTypeMarker.isAny(): Boolean
}
