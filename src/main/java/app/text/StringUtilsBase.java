package app.text;

/**
 * Base of the StringUtils facade; the work is in StringOps, StringSearch, StringParsing and
 * AppendUtils.
 */
public class StringUtilsBase {
}
