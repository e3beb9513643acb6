/*
 * Links steps back to front and runs them front to back. obtain makes a root with no step, and
 * each next call wraps the chain built so far as its previous link. submit recurses from the last
 * link down to the root, which feeds null to the first step. Each result then passes to the
 * following step on that step's executor, and done runs last, on the executor of submit's mode.
 */
package com.kika.modulesystem.workman;

/** Runs a chain of steps, each where its WorkMode says, handing each step's result to the next. */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    /** A chain that starts with null (of type T). */
    public <T> Chain<T> obtain(Class<T> type) {
        return new Chain<>(null, null, null);
    }

    public interface Work<I, O> {
        O run(I input);
    }

    public interface Done<T> {
        void accept(T result);
    }

    public static final class Chain<T> {
        private final Chain<?> previous;
        private final WorkMode mode;
        private final Work work;

        Chain(Chain<?> previous, WorkMode mode, Work work) {
            this.previous = previous;
            this.mode = mode;
            this.work = work;
        }

        public <O> Chain<O> next(WorkMode mode, Work<? super T, ? extends O> work) {
            return new Chain<>(this, mode, work);
        }

        /** Runs the steps in turn, then done with the last result where mode says. */
        public void submit(WorkMode mode, Done<? super T> done) {
            run(result -> mode.executor.execute(() -> done.accept((T) result)));
        }

        private void run(Done<Object> then) {
            if (previous == null) {
                then.accept(null);
            } else {
                // The root's null mode and work are never read, because the root always takes the
                // branch above.
                previous.run(input -> mode.executor.execute(() -> then.accept(work.run(input))));
            }
        }
    }
}
