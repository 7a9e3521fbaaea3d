package example;

/** Code shared by every loader. */
public class Common {
}
