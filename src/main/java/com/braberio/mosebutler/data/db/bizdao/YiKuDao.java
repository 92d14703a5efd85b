/*
 * Declares an empty public class in the business data-access package.
 */
package com.braberio.mosebutler.data.db.bizdao;

public class YiKuDao {
}
