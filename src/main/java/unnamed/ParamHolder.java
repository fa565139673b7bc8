package unnamed;

public final class ParamHolder extends TaggedItemBase {
    public ParamHolder(int i, String str, String str2, String str3) {
        super(i, str, str2, str3);
    }
}
