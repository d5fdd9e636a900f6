package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Ascii;
import com.google.common.base.CharMatcher;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.Immutable;
import com.google.thirdparty.publicsuffix.PublicSuffixPatterns;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.List;

/**
 * A validated, lower-cased domain name, split into its parts and located against the public
 * suffix data.
 */
@Beta
@GwtCompatible(emulated = true)
@Immutable
public final class DomainName {

  private static final int NOT_FOUND = -1;
  /** Maximum parts (labels) in a domain name. */
  private static final int MAX_PARTS = 127;

  /** Maximum length of a domain name, without a trailing dot. */
  private static final int MAX_LENGTH = 253;

  /** Characters that are replaced by '.' when the domain name is normalized. */
  private static final CharMatcher NONE = CharMatcher.anyOf("");

  /** Splitter that converts the domain name string into an iterable. */
  private static final Splitter DOT_SPLITTER = Splitter.on('.');

  /** Joiner that converts sub-lists back to a domain name. */
  private static final Joiner DOT_JOINER = Joiner.on('.');

  /** Matches characters that are allowed in a label, but not at its start or end. */
  private static final CharMatcher HYPHEN_UNDERSCORE = CharMatcher.anyOf("-_");

  /** Matches ascii digits. */
  private static final CharMatcher DIGIT = CharMatcher.inRange('0', '9');

  /** Matches ascii letters. */
  private static final CharMatcher LETTER = CharMatcher.inRange('a', 'z')
                                            .or(CharMatcher.inRange('A', 'Z'));
  private static final CharMatcher LABEL_CHAR = DIGIT.or(LETTER).or(HYPHEN_UNDERSCORE);
  /** Maximum length of a single label in a domain name. */
  private static final int MAX_LABEL_LENGTH = 63;

  /** The normalized domain name. */
  private final String domain;

  /** The list of parts (labels) in the domain name, in left-to-right order. */
  private final ImmutableList<String> parts;

  /** Index of the part where the public suffix starts, or -1 if there is none. */
  private final int publicSuffixIndex;

  /** Index of the part where the registry suffix starts, or -1 if there is none. */
  private final int registrySuffixIndex;

  /**
   * Returns {@code true} if {@code name} is syntactically valid enough to be parsed.
   */
  public static boolean isValid(String name) {
    try {
      of(name);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /**
   * Constructor.
   *
   * @param domain the domain name to parse.
   * @throws IllegalArgumentException if {@code domain} is not a syntactically valid domain name.
   */
  public DomainName(String domain) {
    /* Replace the matched characters with dots, lower-case the name and drop a trailing dot. */
    String normalizedDomain = Ascii.toLowerCase(NONE.replaceFrom(domain, '.'));
    if (normalizedDomain.endsWith(".")) {
      normalizedDomain = normalizedDomain.substring(0, normalizedDomain.length() - 1);
    }
    Preconditions.checkArgument(normalizedDomain.length() <= MAX_LENGTH,
        "Domain name too long: '%s':", normalizedDomain);
    this.domain = normalizedDomain;

    parts = ImmutableList.copyOf(DOT_SPLITTER.split(this.domain));
    Preconditions.checkArgument(parts.size() <= MAX_PARTS, "Domain has too many parts: '%s'",
        this.domain);
    Preconditions.checkArgument(isValid(parts), "Not a valid domain name: '%s'", this.domain);
    publicSuffixIndex = findSuffixIndex(Optional.<PublicSuffixType>absent());
    registrySuffixIndex = findSuffixIndex(Optional.of(PublicSuffixType.REGISTRY));
  }

  /**
   * Creates a {@link DomainName} instance from the string.
   *
   * @throws NullPointerException if {@code domain} is null.
   * @throws IllegalArgumentException if {@code domain} is not a syntactically valid domain name.
   */
  public static DomainName of(String domain) {
    return new DomainName(Preconditions.checkNotNull(domain));
  }

  /**
   * Returns true if every part is a valid label.
   */
  private static boolean isValid(List<String> parts) {

    final int lastIndex = parts.size() - 1;
    if (!isValidLabel(parts.get(lastIndex), true)) {
      return false;
    }

    for (int i = 0; i < lastIndex; i++) {
      if (!isValidLabel(parts.get(i), false)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true if the label is valid; a final label may not start with a digit.
   */
  private static boolean isValidLabel(String label, boolean isFinalLabel) {
    /* Empty or too-long labels are invalid. */
    if (label.length() < 1 || label.length() > MAX_LABEL_LENGTH) {
      return false;
    }
    /* The ASCII characters of a label must be letters, digits, hyphen or underscore. */
    String asciiChars = CharMatcher.ascii().retainFrom(label);
    if (!LABEL_CHAR.matchesAllOf(asciiChars)) {
      return false;
    }
    /* Labels cannot start or end with a hyphen or underscore. */
    if (HYPHEN_UNDERSCORE.matches(label.charAt(0))
        || HYPHEN_UNDERSCORE.matches(label.charAt(label.length() - 1))) {
      return false;
    }
    /* Final labels (top-level domains) cannot start with a digit. */
    if (isFinalLabel && DIGIT.matches(label.charAt(0))) {
      return false;
    }
    return true;
  }

  /**
   * Constructs a {@link DomainName} from {@code this} and a new left-most string {@code label}.
   *
   * @throws IllegalArgumentException if the resulting string would be invalid as a domain name.
   */
  public DomainName child(String label) {
    return DomainName.of(Preconditions.checkNotNull(label) + '.' + domain);
  }

  /**
   * Returns the domain name made of the parts starting at {@code suffixIndex}.
   */
  private DomainName ancestor(int suffixIndex) {
    return DomainName.of(DOT_JOINER.join(parts.subList(suffixIndex, parts.size())));
  }

  /**
   * Tries to determine if the type matches what the caller is asking for. This is valid if the
   * {@code type} value and the {@code desiredType} value are the same, or if {@code type} is
   * present and {@code desiredType} is absent.
   */
  private static boolean matchesType(Optional<PublicSuffixType> desiredType,
      Optional<PublicSuffixType> type) {
    return desiredType.isPresent() ? desiredType.equals(type) : type.isPresent();
  }

  /*
   * Returns the index of the first part of the longest suffix of the desired type, or -1 if there
   * is no such suffix.
   */
  private int findSuffixIndex(Optional<PublicSuffixType> desiredType) {
    int partsSize = parts.size();
    for (int i = 0; i < partsSize; i++) {
      String chunk = DOT_JOINER.join(parts.subList(i, partsSize));
      if (matchesType(desiredType,
          Optional.fromNullable(PublicSuffixPatterns.EXACT.get(chunk)))) {
        return i;
      } else if (PublicSuffixPatterns.EXCLUDED.containsKey(chunk)) {
        return i + 1;
      } else if (matchesSecondLevel(desiredType, chunk)) {
        return i;
      }
    }
    return NOT_FOUND; // no match.
  }

  /**
   * Returns true if the chunk without its first part is a wildcard suffix of the desired type.
   */
  private static boolean matchesSecondLevel(Optional<PublicSuffixType> desiredType, String chunk) {
    List<String> secondLevelParts = DOT_SPLITTER.limit(2).splitToList(chunk);
    return secondLevelParts.size() == 2
           && matchesType(desiredType, Optional.fromNullable(PublicSuffixPatterns.UNDER.get(
        secondLevelParts.get(1))));
  }

  /**
   * Returns the public suffix of this domain name, or {@code null} if it has none.
   */
  public DomainName publicSuffix() {
    return hasPublicSuffix() ? ancestor(publicSuffixIndex) : null;
  }

  /**
   * Indicates whether this domain name has two or more parts.
   */
  public boolean hasParent() {
    return parts.size() > 1;
  }

  /**
   * Indicates whether a public suffix was found in this domain name.
   */
  public boolean hasPublicSuffix() {
    return publicSuffixIndex != NOT_FOUND;
  }

  /**
   * Gets the parent of a domain.
   */
  public DomainName parent() {
    Preconditions.checkState(hasParent(), "Domain '%s' has no parent", domain);
    return ancestor(1);
  }

  /**
   * Returns {@code true} if this domain name ends with a registry suffix and is not one itself.
   */
  public boolean isUnderRegistrySuffix() {
    return registrySuffixIndex > 0;
  }

  /**
   * Returns {@code true} if this domain name ends with a public suffix and is not one itself.
   */
  public boolean isUnderPublicSuffix() {
    return publicSuffixIndex > 0;
  }

  /**
   * Returns {@code true} if this domain name is itself a public suffix.
   */
  public boolean isPublicSuffix() {
    return publicSuffixIndex == 0;
  }

  /**
   * Returns {@code true} if this domain name is itself a registry suffix.
   */
  public boolean isRegistrySuffix() {
    return registrySuffixIndex == 0;
  }

  /**
   * Returns {@code true} if the parent of this domain is a public suffix.
   */
  public boolean isTopPrivateDomain() {
    return publicSuffixIndex == 1;
  }

  /**
   * Indicates if a domain name has a registry suffix (such as 'com').
   */
  public boolean hasRegistrySuffix() {
    return registrySuffixIndex != NOT_FOUND;
  }

  /**
   * Returns the registry suffix of this domain name, or {@code null} if it has none.
   */
  public DomainName registrySuffix() {
    return hasRegistrySuffix() ? ancestor(registrySuffixIndex) : null;
  }

  @Override
  public String toString() {
    return domain;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof DomainName) {
      DomainName that = (DomainName) object;
      /* Names are lower-cased when parsed, so a simple String equality test will suffice. */
      return domain.equals(that.domain);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return domain.hashCode();
  }

  /**
   * Returns all parts (labels) of the domain name, in left-to-right order.
   */
  public ImmutableList<String> getParts() {
    return parts;
  }

  /**
   * Returns {@code true} if the immediate parent of this domain name is a registry suffix.
   */
  public boolean isTopDomainUnderRegistrySuffix() {
    return registrySuffixIndex == 1;
  }

  /**
   * Returns the registry suffix together with the part directly before it, or {@code this} if
   * the domain name already is that.
   *
   * @throws IllegalStateException if this domain name is not under a registry suffix.
   */
  public DomainName topDomainUnderRegistrySuffix() {
    if (isTopDomainUnderRegistrySuffix()) {
      return this;
    }
    Preconditions.checkState(isUnderRegistrySuffix(),
        "Not under a registry suffix: %s", domain);
    return ancestor(registrySuffixIndex - 1);
  }

  /**
   * Returns the public suffix together with the part directly before it, or {@code this} if the
   * domain name already is that.
   *
   * @throws IllegalStateException if this domain name is not under a public suffix.
   */
  public DomainName topPrivateDomain() {
    if (isTopPrivateDomain()) {
      return this;
    }
    Preconditions.checkState(isUnderPublicSuffix(),
        "Not under a public suffix: %s", domain);
    return ancestor(publicSuffixIndex - 1);
  }
}
