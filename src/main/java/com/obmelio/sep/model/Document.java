package com.obmelio.sep.model;

/**
 * Plain holder for a document's descriptive fields. Every field starts null, and each setter
 * stores its argument as given, with no trimming or validation.
 */
public class Document {
    private String code;
    private String key;
    private String name;
    private String description;
    private String source;

    private String title;
    private String subtitle;
    private String author;
    /**
     * date is a String, so no format is checked. Compared as a String it orders textually, e.g.
     * "9" sorts after "10".
     */
    private String date;

    private String publisher;
    private String edition;
    private String language;
    /**
     * isbn is a String, so leading zeros and hyphens survive as entered and no check digit is
     * tested.
     */
    private String isbn;
    private String series;

    private String keywords;
    private String note;
    private String genre;
    private String summary;
    private String tag;
    /**
     * sortKey is stored apart from title and nothing here derives one from the other, so changing
     * the title leaves sortKey as it was.
     */
    private String sortKey;
    private String category;
    private String group;

    /**
     * details stays null until setDetails runs, so callers of getDetails must handle null.
     */
    private Details details;

    public String getTitle() {
        return title;
    }

    /**
     * The Details instance is kept by reference, so later changes to it show through this
     * document.
     */
    public void setDetails(Details details) {
        this.details = details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {return subtitle;}

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAuthor() {return author;}

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {return date;}

    public void setDate(String date) {
        this.date = date;
    }

    public String getPublisher() {return publisher;}

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getEdition() {return edition;}

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getLanguage() {return language;}

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIsbn() {return isbn;}

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getSeries() {return series;}

    public void setSeries(String series) {
        this.series = series;
    }

    public String getKeywords() {return keywords;}

    public void setNote(String note) {this.note = note;}

    public String getGenre() {return genre;}

    public void setKeywords(String keywords) {this.keywords = keywords;}

    public String getSummary() {return summary;}

    public void setGenre(String genre) {this.genre = genre;}

    public String getTag() {return tag;}

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSortKey() {return sortKey;}

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {return category;}

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getGroup() {return group;}

    public void setCategory(String category) {
        this.category = category;
    }

    public Details getDetails() {return details;}

    public void setGroup(String group) {
        this.group = group;
    }

    public String getKey() {
        return key;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCode(String value) {this.code = value;}

    public void setKey(String value) {
        this.key = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Details is a non-static inner class, so each instance is tied to an enclosing Document and
     * is created with doc.new Details().
     */
    public class Details {
        private String city;
        private String issue;
        /**
         * year, pages and pageCount are Strings, so values like "xii" are accepted and no
         * arithmetic is done on them.
         */
        private String year;
        private String printer;
        private String pages;
        private String binding;
        private String dimensions;
        private String weight;
        private String format;
        private String coverNote;
        private String rights;
        private String copyright;
        private String pageCount;
        private String illustrator;
        private String translator;
        private String editor;
        private String reviewer;
        private String coverArtist;
        private String barcode;

        public String getCity() {return city;}

        public void setCity(String city) {
            this.city = city;
        }

        public String getIssue() {return issue;}

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getYear() {return year;}

        public void setYear(String year) {
            this.year = year;
        }

        public String getPages() {return pages;}

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public String getDimensions() {return dimensions;}

        public void setPages(String pages) {
            this.pages = pages;
        }

        public String getFormat() {return format;}

        public void setBinding(String binding) {
            this.binding = binding;
        }

        public String getPageCount() {return pageCount;}

        public void setDimensions(String dimensions) {
            this.dimensions = dimensions;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setCoverNote(String coverNote) {
            this.coverNote = coverNote;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setIllustrator(String illustrator) {
            this.illustrator = illustrator;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public void setCoverArtist(String coverArtist) {
            this.coverArtist = coverArtist;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }
    }
}
