// Stand-in for Forge's config spec: no file is read, so each value holds its default until set.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // Ignores min and max; Forge corrects out-of-range values on load.
            return new IntValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class IntValue {
        private Integer value;

        IntValue(Integer value) {
            this.value = value;
        }

        public Integer get() {
            return value;
        }

        /** For the stand-in client and tests, in place of the config file. */
        public void set(Integer value) {
            this.value = value;
        }
    }
}
