package com.dratania.code.Games1D;

/**
 * One block of a 1D program. Ids 1 to 6 are the pieces (burger layers or building floors), 7 is
 * REPEAT and 8 is MIRROR; both work on the F1 function, attached when function is 1.
 */
public class Block {
    private int id;

    public Block(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }

    public static class FunctionBlock extends Block {
        // 0 while no function is attached, 1 for F1.
        private int function;

        public FunctionBlock(int id) {
            super(id);
        }

        public int getFunction() {
            return function;
        }

        public void setFunction(int function) {
            this.function = function;
        }
    }

    public static class RepeatBlock extends FunctionBlock {
        private int count;

        public RepeatBlock(int id, int count) {
            super(id);
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
