// Stand-in for the in-house repository-strategy base class, which no registry serves: the
// ObjectBox strategies extend it and use none of its members.
package base

abstract class BaseStrategy
