// Stand-in for the Baidu search SDK's SearchResult: the error code every search result carries.
package com.baidu.mapapi.search.core;

/**
 * The base of search results.
 */
public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	/** Result codes (AMBIGUOUS_ROURE_ADDR is the SDK's own spelling). */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
	}
}
