/*
 * An empty class with no fields, methods or constants at all.
 */
package com.lanranix.galrilix.recommender;

public class RecommenderConstant {
}
