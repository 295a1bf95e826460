/*
 * Shows the member's pets in a grid followed by one add tile, and opens the pet editor for either
 * case. Each onResume calls gedata, which fetches pet_list with the stored user key, builds a
 * fresh MymarkerAdapter holding the pets plus one placeholder whose option is 1, and sets it on
 * the grid. Both onItemClick and bindData branch on option to tell the placeholder apart from real
 * pets.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityMymarkerBinding;
import com.torrato.migao.databinding.ItemGridMycongwuBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

public class MyPetActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ActivityMymarkerBinding binding;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的宠物");
        registerBack();
        // Grid taps are handled by onItemClick below.
        binding.gridview.setOnItemClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means changes made on screens opened from here appear when the
        // user returns.
        gedata();
    }

    ArrayList<MemberPetsModel> pets;

    void gedata() {
        new MemberModel().pet_list(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object value) {
                hideLoading();
                pets = (ArrayList<MemberPetsModel>) value;
                // A null result is treated as no pets, so the grid still shows the add tile.
                if (pets == null) {
                    pets = new ArrayList<MemberPetsModel>();
                }
                // The placeholder goes after the real pets with option 1; with two pets the grid
                // has three cells and position 2 is the add tile.
                MemberPetsModel pet = new MemberPetsModel();
                // A new adapter is built on every fetch, replacing the old one rather than
                // updating it.
                adapter = new MymarkerAdapter();
                adapter.addInfos(pets);
                pet.option = 1;
                adapter.addInfo(pet);
                binding.gridview.setAdapter(adapter);

            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading(error.getErrorMsg());
            }
        });
    }

    MymarkerAdapter adapter;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mymarker, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder opens EditPetActivity with null; a real pet is passed to it as itself.
        if (adapter.getInfos().get(position).option == 1) {
            EditPetActivity.into(MyPetActivity.this,null);
        } else
            EditPetActivity.into(MyPetActivity.this, adapter.getInfos().get(position));
    }

    class MymarkerAdapter extends IViewDataAdapter<MemberPetsModel, ItemGridMycongwuBinding> {


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_grid_mycongwu;
        }

        @Override
        protected void bindData(ItemGridMycongwuBinding binding, MemberPetsModel info, int position) {
            binding.setOption(info.option);

            binding.setPet(info);
            // The placeholder always shows the default head drawable; real pets load pet_avatar,
            // with that same drawable as the error fallback.
            if (info.option == 1) {
                Picasso.with(MyPetActivity.this).load(R.drawable.icon_congwuhead).into(binding.headimgview);
            } else
                Picasso.with(MyPetActivity.this).load(info.pet_avatar).error(R.drawable.icon_congwuhead).into(binding.headimgview);
        }
    }


    public static void into(Context context) {
        Intent intent = new Intent(context, MyPetActivity.class);

        context.startActivity(intent);
    }
}
