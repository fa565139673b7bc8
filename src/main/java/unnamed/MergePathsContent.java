/*
 * Builds one path from the path contents that precede it among its siblings, combined as the
 * MergePaths mode says. absorbSiblings must run first: it takes those earlier siblings into
 * contents, nearest first, and removes them from the sibling list. getPath then either
 * concatenates them or combines them with Path.op, reusing three Path objects across calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@TargetApi(19)
public final class MergePathsContent implements PathProvider, PathContentBuilder {
   public final MergePaths mergePaths;
   public final ArrayList contents = new ArrayList();
   /**
    * operandPath and accumulatedPath are scratch paths cleared on each applyPathOp call;
    * resultPath is the single object that every getPath call returns.
    */
   public final Path operandPath;
   public final Path accumulatedPath;
   public final Path resultPath = new Path();

   public MergePathsContent(MergePaths mergePaths) {
      this.operandPath = new Path();
      this.accumulatedPath = new Path();
      Objects.requireNonNull(mergePaths);
      this.mergePaths = mergePaths;
   }

   @Override
   public final void absorbSiblings(ListIterator<Content> siblingsIterator) {
      // skip back to this content, then take every earlier path content
      while(siblingsIterator.hasPrevious() && siblingsIterator.previous() != this) {
      }

      // Walking backwards adds the nearest earlier sibling first; e.g. siblings A, B, C, this give
      // contents C, B, A.
      while(siblingsIterator.hasPrevious()) {
         Content content = (Content)siblingsIterator.previous();
         if (content instanceof PathProvider) {
            this.contents.add((PathProvider)content);
            siblingsIterator.remove();
         }
      }

   }

   @Override
   public final void resolveChildPaths(List<Content> pathStack, List<Content> losingPaths) {
      // Resolution is delegated to each absorbed content in list order.
      for(int i = 0; i < this.contents.size(); ++i) {
         ((PathProvider)this.contents.get(i)).resolveChildPaths(pathStack, losingPaths);
      }

   }

   @Override
   public final Path getPath() {
      // The path is reset on every call, so a path returned earlier is overwritten by the next
      // getPath; a hidden merge yields an empty path.
      this.resultPath.reset();
      if (this.mergePaths.hidden) {
         return this.resultPath;
      } else {
         switch (this.mergePaths.mode) {
            case MERGE -> {
               for(int i = 0; i < this.contents.size(); ++i) {
                  this.resultPath.addPath(((PathProvider)this.contents.get(i)).getPath());
               }
            }
            case ADD -> this.applyPathOp(Path.Op.UNION);
            case SUBTRACT -> this.applyPathOp(Path.Op.REVERSE_DIFFERENCE);
            case INTERSECT -> this.applyPathOp(Path.Op.INTERSECT);
            case EXCLUDE_INTERSECTIONS -> this.applyPathOp(Path.Op.XOR);
         }

         return this.resultPath;
      }
   }

   /**
    * Combines contents 1 and up into accumulatedPath and contents 0 into operandPath, then sets
    * resultPath to operand op accumulated. For contents C, B, A with SUBTRACT
    * (REVERSE_DIFFERENCE), the result is A plus B minus C. Path.op exists from API 19, hence the
    * annotation. With no contents, get(0) throws IndexOutOfBoundsException.
    */
   @TargetApi(19)
   public final void applyPathOp(Path.Op op) {
      this.accumulatedPath.reset();
      this.operandPath.reset();

      int i;
      for(i = this.contents.size() - 1; i >= 1; --i) {
         PathProvider content = (PathProvider)this.contents.get(i);
         List<PathProvider> pathProvidersList;
         if (content instanceof ContentGroup) {
            ContentGroup contentGroup = (ContentGroup)content;
            pathProvidersList = contentGroup.getPathContents();

            for(int j = pathProvidersList.size() - 1; j >= 0; --j) {
               Path path = ((PathProvider)pathProvidersList.get(j)).getPath();
               Matrix matrix;
               // Each member path of a group is transformed in place before it is added. The
               // group's transform matrix is used, or the group's own matrix reset to identity
               // when there is no transform.
               if (contentGroup.transform != null) {
                  matrix = contentGroup.transform.getMatrix();
               } else {
                  matrix = contentGroup.matrix;
                  matrix.reset();
               }

               path.transform(matrix);
               this.accumulatedPath.addPath(path);
            }
         } else {
            this.accumulatedPath.addPath(content.getPath());
         }
      }

      PathProvider lastContent = (PathProvider)this.contents.get(0);
      ContentGroup contentGroup;
      if (lastContent instanceof ContentGroup) {
         contentGroup = (ContentGroup)lastContent;
         List<PathProvider> pathProvidersList = contentGroup.getPathContents();

         for(i = 0; i < pathProvidersList.size(); ++i) {
            Path path = ((PathProvider)pathProvidersList.get(i)).getPath();
            Matrix matrix;
            if (contentGroup.transform != null) {
               matrix = contentGroup.transform.getMatrix();
            } else {
               matrix = contentGroup.matrix;
               matrix.reset();
            }

            path.transform(matrix);
            this.operandPath.addPath(path);
         }
      } else {
         this.operandPath.set(lastContent.getPath());
      }

      this.resultPath.op(this.operandPath, this.accumulatedPath, op);
   }
}
