// Stand-in for Forge's input events: the mouse wheel, which a listener may cancel.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class MouseScrollingEvent {
        private final double scrollDelta;
        private boolean canceled;

        public MouseScrollingEvent(double scrollDelta) {
            this.scrollDelta = scrollDelta;
        }

        public double getScrollDelta() {
            return scrollDelta;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }
}
