/*
 * Keeps the last five fraction entries as three parallel lists of numerator, denominator and
 * answer. The constructor fills each list with five zeros. AddValues removes index 0 from all
 * three lists before appending, so each list stays at five entries with the newest at index 4. The
 * getters read one list at an index from 0 to 4.
 */
package com.dratania.graphicfraction;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PreviousList {

    PreviousList() {

        NumList.add(0);
        DenumList.add(0);
        AnsList.add((float) 0);

        NumList.add(0);
        DenumList.add(0);
        AnsList.add((float) 0);

        NumList.add(0);
        DenumList.add(0);
        AnsList.add((float) 0);

        NumList.add(0);
        DenumList.add(0);
        AnsList.add((float) 0);

        NumList.add(0);
        DenumList.add(0);
        AnsList.add((float) 0);

    }

public void AddValues(int N , int D , float Ans)
{
    PushValues();
    NumList.add(N);
    DenumList.add(D);
    AnsList.add(Ans);

}

void PushValues()
{
    NumList.remove(0);
    DenumList.remove(0);
    AnsList.remove(0);

}


void PrintList()
{
    for(int i =0 ; i<NumList.size() ; i++)
    {
        Log.e("LISTTTT",NumList.get(i) +"  "+DenumList.get(i));
    }

}

int GetValuesDenum (int i)
{
    return DenumList.get(i);
}

int GetValuesNum (int i)
{
    return NumList.get(i);
}

float GetAnsVal (int i)
{
    return AnsList.get(i);
}

List<Integer> NumList = new ArrayList<>();
List<Integer> DenumList = new ArrayList<>();
List<Float> AnsList = new ArrayList<>();

}
