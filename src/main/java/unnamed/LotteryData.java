package unnamed;

/** The lottery page's data as the business server sends it. */
public record LotteryData(LuckDrawState drawProgress) {
}
