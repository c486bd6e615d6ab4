/*
 * Runs one equation operation on EquationActivity as a timed three-phase sequence. The operation's
 * develop step runs at once, its simplify step about one second later, and its solution step about
 * one second after that, followed by finalizeIntermediateSteps. Alongside these, a 30 ms polling
 * loop calls updateIntermediateSteps while isUpdating is set; the develop step sets that flag and
 * the solution step clears it. Every callback is posted through a Handler created on the thread
 * that runs run(), so they all execute one at a time on that thread's Looper.
 */
package com.dratania.equation.equation;

import android.os.Handler;

import com.dratania.equation.activity.EquationActivity;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.tree.Node;

public class MoveRunnable implements Runnable{
    /**
     * Read only by the MULTIPLYBRACKETS branches; the three-argument constructor leaves both null.
     */
    private Node<ExpressionNode> firstNode, secondNode;
    private EquationActivity mainActivity;
    /**
     * Read only by the MOVEDIVISION, MOVEMULTIPLICATION and MOVEPLUSMINUS branches; it stays false
     * when the node constructor is used.
     */
    private boolean usingEqLeftSide;
    private Operation opToPerform;
    /**
     * Gates the moveUpdate polling chain: true from the develop step until the solution step, and
     * false from the start if movePlusMinus_Develop throws NullPointerException.
     */
    private boolean isUpdating = false;

    public MoveRunnable(EquationActivity mainActivity, Node<ExpressionNode> firstNode, Node<ExpressionNode> secondNode, Operation opToPerform) {
        this.firstNode = firstNode;
        this.secondNode = secondNode;
        this.opToPerform = opToPerform;
        this.mainActivity = mainActivity;
    }
    public MoveRunnable(EquationActivity mainActivity, boolean usingEqLeftSide, Operation opToPerform){
        this.usingEqLeftSide = usingEqLeftSide;
        this.opToPerform = opToPerform;
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Phase one: each of the seven branches sets isUpdating, so the first update tick at 30 ms
        // finds it true and keeps the loop going.
        if(opToPerform == Operation.ADD){
            mainActivity.add_Develop();
            isUpdating = true;
        }
        else if(opToPerform == Operation.MULTIPLY){
            mainActivity.multiply_Develop();
            isUpdating = true;
        }
        else if(opToPerform == Operation.MULTIPLYBRACKETS){
            mainActivity.multiplyBrackets_Develop(firstNode, secondNode);
            isUpdating = true;
        }
        else if(opToPerform == Operation.MOVEDIVISION){
            mainActivity.moveDivision_Develop(usingEqLeftSide);
            isUpdating = true;
        }
        else if(opToPerform == Operation.MOVEMULTIPLICATION){
            mainActivity.moveMultiplication_Develop(usingEqLeftSide);
            isUpdating = true;
        }
        else if(opToPerform == Operation.MOVEPLUSMINUS){
            // A NullPointerException from this step is swallowed and isUpdating stays false. The
            // first moveUpdate tick then returns without reposting, while the simplify and
            // solution phases are still scheduled below.
            try{
                mainActivity.movePlusMinus_Develop(usingEqLeftSide);
                isUpdating = true;
            }
            catch (NullPointerException ignored){
                isUpdating = false;
            }
        }
        else if(opToPerform == Operation.DIVIDE){
            mainActivity.divide_Develop();
            isUpdating = true;
        }

        // new Handler() binds to the calling thread's Looper, so these posts run later on that
        // same thread and never concurrently with run() or with each other.
        Handler handler2 = new Handler();
        Handler handler4 = new Handler();

        // Timeline example: develop at 0 ms, simplify at about 1000 ms, solution at about 2000 ms
        // (posted from move_Simplify), and update ticks at 30, 60, 90 ms and so on in between.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                move_Simplify();
            }
        }, 1000);

        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveUpdate();
            }
        }, 30);

    }

    private void move_Simplify(){
        // Only ADD's simplify step is wrapped: its exception is printed and the solution phase is
        // still scheduled. An exception from any other branch propagates before handler3 is
        // posted, so move_Solution never runs for it.
        if(opToPerform == Operation.ADD) {
            try {
                mainActivity.add_Simplify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(opToPerform == Operation.MULTIPLY) mainActivity.multiply_Simplify();
        else if(opToPerform == Operation.MULTIPLYBRACKETS) mainActivity.multiplyBrackets_Simplify(firstNode, secondNode);
        else if(opToPerform == Operation.MOVEDIVISION) mainActivity.moveDivision_Simplify(usingEqLeftSide);
        else if(opToPerform == Operation.MOVEMULTIPLICATION) mainActivity.moveMultiplication_Simplify(usingEqLeftSide);
        else if(opToPerform == Operation.MOVEPLUSMINUS) mainActivity.movePlusMinus_Simplify(usingEqLeftSide);
        else if(opToPerform == Operation.DIVIDE) mainActivity.divide_Simplify();

        Handler handler3 = new Handler();

        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                move_Solution();
            }
        }, 1000);
    }

    /**
     * Final phase: clearing isUpdating here makes the next moveUpdate tick return and end the
     * polling chain.
     */
    private void move_Solution(){
        if(opToPerform == Operation.ADD){
            mainActivity.add_Solution();
            isUpdating = false;
        }
        else if(opToPerform == Operation.MULTIPLY){
            mainActivity.multiply_Solution();
            isUpdating = false;
        }
        else if(opToPerform == Operation.MULTIPLYBRACKETS){
            mainActivity.multiplyBrackets_Solution(firstNode, secondNode);
            isUpdating = false;
        }
        else if(opToPerform == Operation.MOVEDIVISION){
            mainActivity.moveDivision_Solution(usingEqLeftSide);
            isUpdating = false;
        }
        else if(opToPerform == Operation.MOVEMULTIPLICATION){
            mainActivity.moveMultiplication_Solution(usingEqLeftSide);
            isUpdating = false;
        }
        else if(opToPerform == Operation.MOVEPLUSMINUS){
            mainActivity.movePlusMinus_Solution(usingEqLeftSide);
            isUpdating = false;
        }
        else if(opToPerform == Operation.DIVIDE){
            mainActivity.divide_Solution();
            isUpdating = false;
        }
        // Reached even when opToPerform matched no branch above.
        mainActivity.finalizeIntermediateSteps();
    }

    /**
     * Each tick refreshes the intermediate steps and reposts itself 30 ms later; the chain ends on
     * the first tick that finds isUpdating false.
     */
    private void moveUpdate() {
        if (!isUpdating) return;
        if(opToPerform == Operation.ADD) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.MULTIPLY) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.MULTIPLYBRACKETS) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.MOVEDIVISION) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.MOVEMULTIPLICATION) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.MOVEPLUSMINUS) mainActivity.updateIntermediateSteps();
        else if(opToPerform == Operation.DIVIDE) mainActivity.updateIntermediateSteps();

        Handler handler5 = new Handler();

        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveUpdate();
            }
        }, 30);
    }

}
