/*
 * Loads programmes and categories through two use cases and pushes them to a ProgramView. load
 * starts both, each with its own listener. Results come back through onNext as an untyped List,
 * which each listener casts and walks item by item. Programmes are also kept for getPrograms,
 * which returns null until the first result arrives. Neither listener waits for the other.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.Category;
import com.obmelio.domain.Programme;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.GetItemsUseCase;
import com.obmelio.b.usecase.ListItemsUseCase;
import com.obmelio.sep.contract.ProgramView;
import com.obmelio.sep.mapper.ItemMapper;
import com.obmelio.sep.mapper.MediaMapper;

import java.util.ArrayList;
import java.util.List;

public class ProgramListPresenter {

    private GetItemsUseCase programLoader;
    private ListItemsUseCase lessonLoader;
    private List<Programme> programs;
    private ProgramView view;
    private MediaMapper programMapper;
    private ItemMapper lessonMapper;

    public ProgramListPresenter(GetItemsUseCase programLoader,
                                ListItemsUseCase lessonLoader,
                                MediaMapper programMapper,
                                ItemMapper lessonMapper) {
        this.programLoader = programLoader;
        this.lessonLoader = lessonLoader;
        this.programMapper = programMapper;
        this.lessonMapper = lessonMapper;
    }

    public void load() {
        // Both use cases get a null parameter, and their results reach the presenter only through
        // the listener passed here.
        programLoader.execute(new ProgramsListener(), null);
        lessonLoader.execute(new LessonsListener(), null);
    }

    public void setView(ProgramView view) {
        this.view = view;
    }

    public List<Programme> getPrograms() {
        return programs;
    }

    private final class ProgramsListener extends EmptySubscriber {
        public void onProgramsLoaded(List<Programme> output) {
            programs = output;
            ArrayList<String> listProgram = new ArrayList<>();
            // The name list grows by one per programme, and the same list object is handed over
            // each time. For programmes A then B, the view first gets [A] and A's item, then [A,
            // B] and B's item. An empty result stores an empty list and calls the view not at all.
            for (int i = 0; i < output.size(); i++) {
                final Programme program = output.get(i);
                listProgram.add(program.getName());
                // Without a view the programmes are still stored, only the display is skipped.
                if (view != null) {
                    view.setListProgramIsDNS(listProgram);
                    view.showItem(program.getKey(), programMapper.toModel(program));
                }
            }
        }

        @Override
        public void onNext(Object output) {
            onProgramsLoaded((List) output);
        }
    }

    private final class LessonsListener extends EmptySubscriber {
        public void onLessonsLoaded(List<Category> output) {
            for (int i = 0; i < output.size(); i++) {
                final Category lesson = output.get(i);
                // This path has no null check, so setView must have run before categories arrive.
                view.showItem(lesson.getKey(), lessonMapper.toModel(lesson));
            }
        }

        @Override
        public void onNext(Object output) {
            onLessonsLoaded((List) output);
        }
    }
}
