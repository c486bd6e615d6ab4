/*
 * Shows the student's archived assignments grouped by teacher, in two stages on one screen.
 * onCreateView reads the stored archived list, groups it by teacher id into result, and hands that
 * map to PassAssignmentAdapterMain, which shows one row per teacher. A row click calls back into
 * showAssignment. That method hides the teacher list and fills a second list with that teacher's
 * assignments. The up button first returns from the assignment list to the teacher list, and it
 * navigates up only when the teacher list is the visible one.
 */
package com.dratania.stdlib.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.Account.adapters.AssignmentsDetails;
import com.dratania.stdlib.Account.adapters.PassAssignmentAdapterMain;
import com.dratania.stdlib.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PasstAssignemtnFragments extends Fragment implements PassAssignmentAdapterMain.TeacherSelected {
    RecyclerView all_teachers_rc,assign_teach_rc;
    LinearLayout ll_show_assignments;
    LinearLayout up_button;
    TextView tv_teacher_name;
    /**
     * Maps each teacher id to that teacher's assignments. Both the adapter and showAssignment turn
     * row positions into keys by the order of this key set, so the map must not change while the
     * list is shown.
     */
    Map<String, List<Assignmentsdata>> result;
    PassAssignmentAdapterMain passAssignmentAdapterMain;
    public PasstAssignemtnFragments() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_passt_assignemtn_fragments, container, false);
        all_teachers_rc = view.findViewById(R.id.all_teachers_rc);
        assign_teach_rc = view.findViewById(R.id.assign_teach_rc);
        up_button = view.findViewById(R.id.up_button);
        ll_show_assignments = view.findViewById(R.id.ll_show_assignments);
        tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
       result = dataSorting(CommonKeyValueStore.getListObject(Constants.archivedAssignments, Assignmentsdata.class));

       passAssignmentAdapterMain = new PassAssignmentAdapterMain(this,result);
       all_teachers_rc.setAdapter(passAssignmentAdapterMain);
       all_teachers_rc.setLayoutManager(new LinearLayoutManager(getActivity()));

       up_button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(ll_show_assignments.getVisibility() == View.VISIBLE){
                   all_teachers_rc.setVisibility(View.VISIBLE);
                   ll_show_assignments.setVisibility(View.GONE);
               }else if (all_teachers_rc.getVisibility() == View.VISIBLE){
                   NavController navController= Navigation.findNavController(v);
                   navController.navigateUp();

               }
           }
       });

        return view;
    }

    @Override
    public void showAssignment(int pos) {
    all_teachers_rc.setVisibility(View.GONE);
        ll_show_assignments.setVisibility(View.VISIBLE);
        // Maps the clicked row back to its key the same way PassAssignmentAdapterMain bound it.
        // With keys ordered [t1, t2], pos 1 yields t2 and t2's list.
        Object teachername = result.keySet().toArray()[pos];
        List<Assignmentsdata> value = result.get(teachername);
        // The heading shows the group key itself, which is the value returned by getTeacherId.
        tv_teacher_name.setText(teachername.toString());
        AssignmentsDetails assignmentsDetails = new AssignmentsDetails(value);
        assign_teach_rc.setAdapter(assignmentsDetails);
        assign_teach_rc.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * groupingBy without a map supplier promises no key order, so teachers need not appear in
     * stored order. Within each teacher, assignments keep their stored order.
     */
    private Map<String,List<Assignmentsdata>> dataSorting(List<Assignmentsdata> assignmentsdata) {
        Map<String, List<Assignmentsdata>> result = null;
            result = assignmentsdata.stream().collect(Collectors.groupingBy(Assignmentsdata::getTeacherId));

        return result;
    }
}
