package com.dratania.code.Games2D;

/**
 * One block of a 2D program, or a placed item. position is the grid cell (row * width + column)
 * where the block was placed, 0 for program blocks. Ids 7, 8 and 9 (REPEAT, MIRROR, ROTATE) are
 * FunctionBlocks; their state is the repeat count, the mirror state (0 or 1) or the angle. Ids 10
 * to 13 are StepBlocks (LEFT, UP, DOWN, RIGHT) with a step count.
 */
public class Block {
    private int id;
    private int position;

    public Block(int id) {
        this.id = id;
    }

    public Block(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return id + "@" + position;
    }

    public static class FunctionBlock extends Block {
        private int state;
        // 0 while no function card is attached, otherwise the number of the function.
        private int function;
        // The block dropped into the slot of a function with a parameter (FX), null until set.
        private Block parameter;

        public FunctionBlock(int id, int state) {
            super(id);
            this.state = state;
        }

        public FunctionBlock(int id, int state, int function) {
            this(id, state);
            this.function = function;
        }

        public int getState() {
            return state;
        }

        public int getFunction() {
            return function;
        }

        public void setFunction(int function) {
            this.function = function;
        }

        public Block getParameter() {
            return parameter;
        }

        public void setParameter(Block parameter) {
            this.parameter = parameter;
        }

        @Override
        public String toString() {
            return getId() + "(" + state + ",F" + function + (parameter != null ? "," + parameter.getId() : "") + ")";
        }
    }

    public static class RepeatBlock extends FunctionBlock {
        public RepeatBlock(int id, int count) {
            super(id, count);
        }

        public RepeatBlock(int id, int count, int function) {
            super(id, count, function);
        }

        public int getCount() {
            return getState();
        }
    }

    public static class RotateBlock extends FunctionBlock {
        public RotateBlock(int id, int angle) {
            super(id, angle);
        }

        public RotateBlock(int id, int angle, int function) {
            super(id, angle, function);
        }

        public int getAngle() {
            return getState();
        }
    }

    public static class StepBlock extends Block {
        private int count;
        private int direction;

        public StepBlock(int id, int count) {
            super(id);
            this.count = count;
        }

        public StepBlock(int id, int count, int direction) {
            this(id, count);
            this.direction = direction;
        }

        public int getCount() {
            return count;
        }

        @Override
        public String toString() {
            return getId() + "x" + count;
        }
    }
}
