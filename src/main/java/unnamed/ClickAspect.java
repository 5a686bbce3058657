package unnamed;

/** SingleClickAspect under the name the header card calls. */
public final class ClickAspect {
    private ClickAspect() {
    }

    public static SingleClickAspect aspectOf() {
        return SingleClickAspect.aspectOf();
    }
}
