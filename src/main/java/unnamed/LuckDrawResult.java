package unnamed;

/** The answer to one luck draw: the draw progress after it. */
public record LuckDrawResult(LuckDrawState drawProgress) {
}
