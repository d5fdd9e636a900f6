/*
 * Ad outcome fields; any of them may be null, as the boxed types allow.
 */
package unnamed;

public record AdResultData(String adId, Integer adType, Boolean isRewarded, Integer adProvider) {
}
